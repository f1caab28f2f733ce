/*
 * Integer codes naming HTTP request methods; POST is 0 and GET is 1, so zero does not mean
 * unknown.
 */
package com.mn.tiger.download;

public class HttpType {

    /** 错误的网络请求类型 **/
    public static final int REQUEST_UNKNOWN= -1;

    /** Get网络请求类型. **/
    public static final int REQUEST_GET = 1;

    /** POST网络请求类型.**/
    public static final int REQUEST_POST = 0;

    /** DELETE网络请求类型.**/
    public static final int REQUEST_DELETE = 2;

    /** PUT网络请求类型.**/
    public static final int REQUEST_PUT = 3;
   
}
