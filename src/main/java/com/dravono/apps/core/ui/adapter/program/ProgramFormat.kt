/*
 * Converts between the API's planning format enum and the local ProgramFormat in both directions.
 * The five known formats map one-to-one; anything else becomes the other side's unknown value
 * after a message is logged through AppLogger, so a ProgramFormat.UNKNOWN sent back comes out as
 * UNKNOWN__.
 */
package com.dravono.apps.core.ui.adapter.program

import androidx.annotation.Keep
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import util.AppLogger

@Keep
enum class ProgramFormat {
    LIVE_STREAM,
    ON_DEMAND,
    PHYSICAL,
    PRE_RECORDED,
    ROUNDTABLE,
    UNKNOWN;

    companion object PlanningFormatConverter {

        fun toProgramFormat(formatEnum: Core_PlanningFormatEnum): ProgramFormat {
            return when (formatEnum) {
                Core_PlanningFormatEnum.ROUNDTABLE -> ProgramFormat.ROUNDTABLE
                Core_PlanningFormatEnum.PRE_RECORDED -> ProgramFormat.PRE_RECORDED
                Core_PlanningFormatEnum.PHYSICAL -> ProgramFormat.PHYSICAL
                Core_PlanningFormatEnum.ON_DEMAND -> ProgramFormat.ON_DEMAND
                Core_PlanningFormatEnum.LIVE_STREAM -> ProgramFormat.LIVE_STREAM
                else -> {
                    AppLogger.logMessage("Not supported planning format: $formatEnum")
                    UNKNOWN
                }
            }
        }

        fun toPlanningFormatEnum(format: ProgramFormat): Core_PlanningFormatEnum {
            return when (format) {
                LIVE_STREAM -> Core_PlanningFormatEnum.LIVE_STREAM
                PRE_RECORDED -> Core_PlanningFormatEnum.PRE_RECORDED
                PHYSICAL -> Core_PlanningFormatEnum.PHYSICAL
                ON_DEMAND -> Core_PlanningFormatEnum.ON_DEMAND
                ROUNDTABLE -> Core_PlanningFormatEnum.ROUNDTABLE
                else -> {
                    AppLogger.logMessage("Can not convert ProgramFormat to type Core_PlanningFormatEnum: $format")
                    Core_PlanningFormatEnum.UNKNOWN__
                }
            }
        }
    }
}
