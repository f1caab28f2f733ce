package com.evvorix.mikamanager.authorise;

import com.evvorix.mikamanager.request.Result;

/**
 * Answer of the other-user and location calls; callers read only its status.
 */
public class UserInfoWrapper extends Result {
}
