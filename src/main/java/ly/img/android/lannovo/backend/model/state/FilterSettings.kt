package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import filter.FilterBase
import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import util.ClampUtils

/**
 * Filter and intensity settings. Each value emits its event name when changed and uses the
 * PRIMITIVE revert strategy.
 */
open class FilterSettings : ImglySettings {

   // The filter is registered first and the intensity second, so dumps keep this order.
   private var filterValueSetting: FilterBase by ImglySettings.Value(FilterBase.NONE, FilterBase::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("FilterSettings.FILTER"))
   private var filterIntensitySetting: Float by ImglySettings.Value(1.0F, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FilterSettings.INTENSITY"))

   constructor() : super()

   /**
    * The parcel is passed to super, which restores both values in registration order.
    */
   protected constructor(parcel: Parcel) : super(parcel)

   fun getFilterValue2(): FilterBase {
      return this.filterValueSetting
   }

   fun setFilterValue(value: FilterBase) {
      this.filterValueSetting = value
   }

   fun getFilterIntensity(): Float {
      return this.filterIntensitySetting
   }

   fun setFilterIntensity(value: Float) {
      // Values are clamped to 0..1. For example, 1.5 is stored as 1.0 and -0.2 as 0.0.
      this.filterIntensitySetting = ClampUtils.clamp(value, 0.0f, 1.0f)
   }

   /** The short name of [getFilterValue2]. */
   fun W(): FilterBase = getFilterValue2()

   /** The short name of [getFilterIntensity]. */
   fun X(): Float = getFilterIntensity()

   /** The short name of [setFilterValue]. */
   fun Y(value: FilterBase) = setFilterValue(value)

   /** The short name of [setFilterIntensity]. */
   fun Z(value: Float) = setFilterIntensity(value)

   final override fun allowsEditing(): Boolean {
      return hasFeature(Feature.FILTER)
   }

   /**
    * The super setup runs before the initial state is saved to the history.
    */
   final override fun attachTo(handler: StateHandler) {
      super.attachTo(handler)
      saveToHistory()
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<FilterSettings> = object : Parcelable.Creator<FilterSettings> {
         override fun createFromParcel(source: Parcel): FilterSettings {
             return FilterSettings(source);
         }

         override fun newArray(size: Int): Array<FilterSettings?> {
            return arrayOfNulls<FilterSettings>(size);
         }
      }
   }
}
