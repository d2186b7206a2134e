/*
 * A JAX-WS Service subclass that locates the user API WSDL and hands out typed ports. The static
 * block resolves the WSDL URL once, when the class loads. The no-arg constructor pairs that URL
 * with the fixed service QName. getUserAPIServicePort returns a UserAPIServicePortType, the type
 * the servlets read from the session.
 */
package cn.seltezo.ra.userapi.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "UserAPIService", targetNamespace = "http://service.ra.tca.seltezo.cn/", wsdlLocation = "http://localhost:8080/SelteZo/services/userAPI?wsdl")
public class UserAPIService extends Service {

	private final static URL USERAPISERVICE_WSDL_LOCATION;
	private final static Logger logger = Logger.getLogger(UserAPIService.class.getName());

	static {
		URL url = null;
		try {
			URL baseUrl;
			// The base is this class's package location. Because the spec below is absolute, new
			// URL(base, spec) resolves to the spec itself.
			baseUrl = UserAPIService.class.getResource(".");
			url = new URL(baseUrl, "http://localhost:8080/SelteZo/services/userAPI?wsdl");
		} catch (MalformedURLException e) {
			logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/SelteZo/services/userAPI?wsdl', retrying as a local file");
			logger.warning(e.getMessage());
		}
		// If URL creation failed, url is still null, and that null is what the no-arg constructor
		// passes to Service.
		USERAPISERVICE_WSDL_LOCATION = url;
	}

	public UserAPIService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public UserAPIService() {
		super(USERAPISERVICE_WSDL_LOCATION, new QName("http://service.ra.tca.seltezo.cn/", "UserAPIService"));
	}

	/**
	 * 
	 * @return returns UserAPIServicePortType
	 */
	@WebEndpoint(name = "UserAPIServicePort")
	public UserAPIServicePortType getUserAPIServicePort() {
		// Asks the runtime for a proxy bound to the UserAPIServicePort endpoint of the loaded
		// WSDL.
		return super.getPort(new QName("http://service.ra.tca.seltezo.cn/", "UserAPIServicePort"), UserAPIServicePortType.class);
	}

}
