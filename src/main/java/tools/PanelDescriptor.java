/*
 * Parcelable asset that pairs an id with the tool panel class to show. The panel class is written
 * after the Asset fields as a Serializable, and the parcel constructor reads them back in that
 * same order, so both methods must change together.
 */
package tools;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.Asset;
import ly.img.android.lannovo.ui.panels.AbstractToolPanel;

public final class PanelDescriptor
  extends Asset
{
  /**
   * Android needs this static CREATOR to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<PanelDescriptor> CREATOR = new Parcelable.Creator()
  {
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
      return new PanelDescriptor(parcel);
    }
    
    @Override
    public final Object[] newArray(int size)
    {
      return new PanelDescriptor[size];
    }
  };
  public Class<? extends AbstractToolPanel> panelClass;
  
  public PanelDescriptor(String id, Class<? extends AbstractToolPanel> panelClass)
  {
    super(id);
    this.panelClass = panelClass;
  }
  
  protected PanelDescriptor(Parcel parcel)
  {
    super(parcel);
    panelClass = ((Class)parcel.readSerializable());
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  @Override
  public final Class<? extends Asset> getAssetClass()
  {
    return PanelDescriptor.class;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
    parcel.writeSerializable(panelClass);
  }
}
