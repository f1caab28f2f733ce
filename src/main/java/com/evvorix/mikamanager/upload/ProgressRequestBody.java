/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.evvorix.mikamanager.upload;

public class ProgressRequestBody {
}
