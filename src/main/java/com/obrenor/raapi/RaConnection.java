/*
 * Connection to the RA service: request reads in and fills out, returning a long; the second form
 * also fills a collection, a PipeInteger and sqlOut; close ends it.
 */
package com.obrenor.raapi;

import com.obrenor.raapi.info.PipeInteger;

import java.io.IOException;
import java.util.Collection;
import java.util.Properties;

/*
 * 与RA服务的连接，in中的OPERATION指定操作
 */
public interface RaConnection {

	public abstract long request(Properties in, Properties out) throws IOException;

	public abstract long request(Properties in, Collection out, PipeInteger total, Properties sqlOut) throws IOException;

	public abstract void close();
}
