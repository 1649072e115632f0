package com.quaberen.data

/**
 * Every field has a default, so a no-argument constructor exists and absent values read as 0 or an
 * empty string.
 */
data class RefundOrder(
    val ID:Int = 0,//ID
    val CreatedAt:Int = 0,//时间
    val UpdatedAt:Int = 0,//时间
    val DeletedAt:Int = 0,//时间
    val AppId:String = "",//应用ID
    val UserId:Int = 0,//用户ID
    val OrderId:Int = 0,//订单ID
    val RefundOrderNo:String = "",//订单编号
    val Type:Int = 0,//订单类型（1仅退款 2退货退款）
    val Status:Int = 0,//订单状态（0审核中 1审核通过 2审核拒绝 3已退款 4已取消 5平台终止 6退款发起3次被拒 7驳回仲裁退回 8驳回退款 9申请中 10处理中 11未完成 12同意售后申请 13已完成）
    val RefundAt:Int = 0,//退款时间
    val Reason:String = "",//申请理由
    val SkuStatus:Int = 0,//skus售后状态（0初始 1已发退货物流 2已确认）
    val RefundTransOuter:String = ""//退款批次号
)
