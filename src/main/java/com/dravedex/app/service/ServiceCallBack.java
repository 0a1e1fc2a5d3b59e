/*
 * Callback contract for service requests; success and fail each receive a raw map.
 */
package com.dravedex.app.service;

import java.util.HashMap;

public interface ServiceCallBack {

    void success(HashMap data);

    void fail(HashMap data);
}
