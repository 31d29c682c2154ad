package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import filter.FilterAsset
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty
import ly.img.android.Feature
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import utils.ClampUtils

/**
 * Filter and intensity settings. Each value lives in a holder that emits its event name when
 * changed and uses the PRIMITIVE revert strategy.
 */
open class FilterSettings : ImglySettings {

   private val filterValueHolder: ImglySettings.c_2<FilterAsset>
   private val filterIntensityHolder: ImglySettings.c_2<Float>

   constructor() : super() {
           val defaultFilter = FilterAsset.t;
           val strategy = RevertStrategy.PRIMITIVE;
           this.filterValueHolder = ImglySettings.c_2(defaultFilter, FilterAsset::class.java, strategy, true, arrayOf("FilterSettings.FILTER"), null, null, null, null, null);
           val defaultIntensity = 1.0F;
           this.filterIntensityHolder = ImglySettings.c_2(defaultIntensity, Float::class.javaObjectType, strategy, true, arrayOf("FilterSettings.INTENSITY"), null, null, null, null, null);
   }

   /**
    * The parcel is passed to super; the holders start with the same defaults as the plain
    * constructor.
    */
   protected constructor(parcel: Parcel) : super(parcel) {
      val defaultFilter = FilterAsset.t;
      val strategy = RevertStrategy.PRIMITIVE;
      this.filterValueHolder = ImglySettings.c_2(defaultFilter, FilterAsset::class.java, strategy, true, arrayOf("FilterSettings.FILTER"), null, null, null, null, null);
      val defaultIntensity = 1.0F;
      this.filterIntensityHolder = ImglySettings.c_2(defaultIntensity, Float::class.javaObjectType, strategy, true, arrayOf("FilterSettings.INTENSITY"), null, null, null, null, null);
   }

   fun getFilterValue2(): FilterAsset {
      // Index 0 of properties is the filter and index 1 is the intensity, so the array order must
      // stay this way.
      return this.filterValueHolder.a(this, properties[0]) as FilterAsset;
   }

   fun setFilterValue(value: FilterAsset) {
      this.filterValueHolder.b(this, properties[0], value);
   }

   fun getFilterIntensity(): Float {
      // The holder stores a boxed Float, so it is read back through Number.
      return (this.filterIntensityHolder.a(this, properties[1]) as Number).toFloat();
   }

   fun setFilterIntensity(value: Float) {
      // Values are clamped to 0..1. For example, 1.5 is stored as 1.0 and -0.2 as 0.0.
      val c1 = ClampUtils.clamp(value, 0.0f, 1.0f);
      this.filterIntensityHolder.b(this, properties[1], c1);
   }

   final override fun Q(): Boolean {
      return this.l(Feature.FILTER);
   }

   /**
    * The super setup runs before G().
    */
   final override fun t(stateHandler: StateHandler) {
      super.t(stateHandler);
      this.G();
   }

   companion object {
      private val properties: Array<KProperty<*>> = arrayOf(
         Reflection.mutableProperty1(MutablePropertyReference1Impl(FilterSettings::class.java, "filterValue",
            "getFilterValue()Lly/img/android/lannovo/backend/filter/FilterAsset;", 0)),
         Reflection.mutableProperty1(MutablePropertyReference1Impl(FilterSettings::class.java, "filterIntensityValue",
            "getFilterIntensityValue()F", 0))
      );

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
