package com.lorvaria.home.data

/** The VIP membership's days left. */
class AlipayBean(val surplusDay: Int)
