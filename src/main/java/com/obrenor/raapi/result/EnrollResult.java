/*
 * Adds no fields; it holds only OperationResult's code, message and success flag.
 */
package com.obrenor.raapi.result;

public class EnrollResult extends OperationResult {
}
