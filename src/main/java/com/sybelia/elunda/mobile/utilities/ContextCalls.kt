package com.sybelia.elunda.mobile.utilities

import android.content.Context

// The same helpers as Toasts.kt, for the call sites that pass the context as the first argument.
fun shortToast(ctx: Context, msg: String) = ctx.shortToast(msg)

fun longToast(ctx: Context, msg: String) = ctx.longToast(msg)

fun isDevMode(ctx: Context): Boolean = ctx.isDevMode()
