/*
 * A payer id. OrderRequest may carry no User, and the id may be null.
 */
package com.synovo.pay.bean

data class User(var id: String?)
