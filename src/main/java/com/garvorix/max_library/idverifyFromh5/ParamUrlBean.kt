package com.garvorix.max_library.idverifyFromh5

/**
 * 获取链接
 * data 接口映像返回加密回包数据
 * success 标识接口是否调用成功
 * msg 提示信息
 * code 错误码
 */
data class ParamUrlBean(val data: String,
                        val success: Boolean,
                        val msg: String?,
                        val code: Int?
)
