/*
 * A function object that takes any BaseData and always returns null, so whatever it is given is
 * dropped.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal object BaseDataNullSink : (BaseData) -> Any? {

    override fun invoke(it: BaseData) = null
}
