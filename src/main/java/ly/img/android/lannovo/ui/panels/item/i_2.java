package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import app.asset.CropAspectAsset;
import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.CropViewHolder;
import assetmap.AssetMap;

/**
 * Crop option item.
 */
public class i_2 extends KeyedListItem {
  public static final Parcelable.Creator<i_2> CREATOR = new Parcelable.Creator<i_2>() {
    @Override
    public i_2 createFromParcel(Parcel source) {
      return new i_2(source);
    }

    @Override
    public i_2[] newArray(int size) {
      return new i_2[size];
    }
  };

  /**
   * Creates the free crop item.
   */
  private i_2() {
    // Free crop uses a fixed key and name and has no icon.
    super("imgly_crop_free", R.string.lannovo_transform_button_freeCrop);
  }

  /**
   * Creates an item with a key and a name.
   *
   * @param key   A unique key for this item.
   * @param resId Resource id of the name.
   */
  public i_2(final String key, final int resId) {
    // The item takes the given key and name and has no icon.
    super(key, resId);
  }

  /**
   * Creates an item with a key, a name and an icon.
   *
   * @param key   A unique key for this item.
   * @param resId Resource id of the name.
   * @param bmp   Source of the icon.
   */
  public i_2(final String key, final int resId, final ImageSource bmp) {
    super(key, resId, bmp);
  }

  /**
   * Creates an item with given key and undefined name.
   *
   * @param key A unique key for this item.
   */
  public i_2(final String key) {
    // Name and icon start as null; n can later fill the name from the matching crop aspect asset.
    super(key, null, null);
  }

  @Override
  public int getLayoutId() {
    return R.layout.imgly_list_item_crop;
  }

  @Override
  public boolean isSelected() {
    // Every crop item reports true except the reset item k_2.
    return !(this instanceof k_2);
  }


  /**
   * Sets the name from the aspect of the matching crop asset if no name is set yet.
   *
   * @param cropAspectAssets the registry to look the asset up in
   * @return name that will be display on the crop thumbnail
   */
  public String updateName(final AssetMap<CropAspectAsset> cropAspectAssets) {
    // Only an unset name is filled, so an explicit or previously derived name is kept. For
    // example, an asset with aspect 16 and 9 gives "16 : 9".
    if (this.getName() == null) {
      final CropAspectAsset asset = this.convert(cropAspectAssets);
      if (asset != null) {
        this.setName(asset.getAspectWidth() + " : " + asset.getAspectHeight());
      }
    }
    // Still null when the name was unset and no matching asset was found.
    return super.getName();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected i_2(Parcel in) {
    super(in);
  }

  @Override
  public Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return CropViewHolder.class;
  }
}
