/*
 * Parcelable asset holding an id, a string resource id and a display name. The name is looked up
 * from the resource id at construction, and getName looks it up again whenever the id is non-zero,
 * so the stored name is returned only when the id is zero. The parcel holds the Asset fields, then
 * the int, then the name, and the parcel constructor reads them in that order.
 */
package tools;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.Asset;
import ly.img.android.c_2;

public final class TitledOption
  extends Asset
{
  public static final Parcelable.Creator<TitledOption> CREATOR = new Parcelable.Creator()
  {
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
      return new TitledOption(parcel);
    }
    
    @Override
    public final Object[] newArray(int size)
    {
      return new TitledOption[size];
    }
  };
  public String name;
  private int stringResId;
  
  public TitledOption(String id, int stringResId)
  {
    super(id);
    this.stringResId = stringResId;
    name = c_2.c().getString(stringResId);
  }
  
  protected TitledOption(Parcel parcel)
  {
    super(parcel);
    stringResId = parcel.readInt();
    name = parcel.readString();
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  @Override
  public final Class<? extends Asset> getAssetClass()
  {
    return TitledOption.class;
  }
  
  public final String getName()
  {
    if (stringResId != 0) {
      return c_2.c().getString(stringResId);
    }
    return name;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
    parcel.writeInt(stringResId);
    parcel.writeString(name);
  }
}
