package com.garvorix.max_library.bean

/**
 * Answer of getModel.json: the models of one product, to be fetched by ModelDownLoadHelper.
 */
data class ModelBean(
    val success: Boolean = false,
    val message: String = "",
    val `data`: List<ModelDataBean> = emptyList()
)
