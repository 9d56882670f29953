// Stand-in for the Aliyun player SDK (not served here): the error codes the stand-in player and
// download manager report.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN,
    ERROR_SERVER_POP_UNKNOWN,
    ERROR_DATASOURCE_INVALID,
    ERROR_LOADING_TIMEOUT
}
