package com.mn.tiger.authorize;

/**
 * What a sign-in or registration hands to its callback; subclasses carry the server's answer.
 */
public class TGAuthorizeResult {
}
