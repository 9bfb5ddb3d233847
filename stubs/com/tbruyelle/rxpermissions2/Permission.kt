// Stand-in for the permission answer of RxPermissions (com.github.tbruyelle:rxpermissions), which no
// registry here serves.
package com.tbruyelle.rxpermissions2

/** A permission's answer: whether it is granted, and whether the system would explain it before asking again. */
class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)
