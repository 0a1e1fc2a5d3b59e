package com.dravedex.app.service;

/**
 * Status codes returned by service calls; 400 is a client-side no-network state.
 */
public interface BaseService {
    int SUCCESS_NET_OK_STATE = 200;//有数据
    int SUCCESS_NET_ERROR_STATE = 201;//无数据

    int USERDROPLINE_STATE = 403;//用户掉线
    int FAIL_NET_STATE = 404;//网络未找到

    int NOT_NET = 400;//客户端没网
}
