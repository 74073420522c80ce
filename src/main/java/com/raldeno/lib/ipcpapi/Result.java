package com.raldeno.lib.ipcpapi;

/**
 * 结果枚举类
 */
public enum Result {
    /**
     * 操作失败
     */
    OP_DEFAULT,

    /**
     * 操作成功
     */
    OP_SUCCESS,

    /**
     * 操作失败
     */
    OP_FAIL,

    /**
     * 客户端断开链接
     */
    OP_NATIVE_CLIENT_NOT_START,

    /**
     * 服务端断开链接
     */
    OP_NATIVE_SERVER_NOT_START,

    /**
     * 尚未建立连接客户端
     */
    OP_CLIENT_NOT_START,

    /**
     * 尚未建立连接服务端
     */
    OP_SERVER_NOT_START

}
