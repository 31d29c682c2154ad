/*
 * Maps each VirtualTextureType constant, by its ordinal, to a small case number so a switch can
 * branch on a plain int: TEXTURE_CHOICE gives 1, TEXTURE_ARRAY gives 2 and NATIVE_MIP_MAP gives 3.
 * The static block fills both arrays with the same values, and any constant not named there reads
 * 0.
 */
package ly.img.android.opengl.canvas;

import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

/**
 * Ordinal lookup tables for switches over {@link GlVirtualMipMapTexture.VirtualTextureType}.
 */
public final class TextureTypeSwitchMap {

  /**
   * Sized by values().length, so every constant has a slot; looking up TEXTURE_ARRAY's ordinal
   * returns 2 wherever that ordinal falls.
   */
  public static final int[] $SwitchMap$ly$img$android$opengl$textures$GlVirtualMipMapTexture$VirtualTextureType =
      new int[GlVirtualMipMapTexture.VirtualTextureType.values().length];
  /**
   * Declared as a blank final and assigned exactly once in the static block, after the first array
   * has been filled.
   */
  public static final int[] $SwitchMap$ly$img$android$opengl$textures$GlVirtualMipMapTexture$VirtualTextureType$;

  static {
    GlVirtualMipMapTexture.VirtualTextureType textureChoice = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE;
    $SwitchMap$ly$img$android$opengl$textures$GlVirtualMipMapTexture$VirtualTextureType[textureChoice.ordinal()] = 1;
    GlVirtualMipMapTexture.VirtualTextureType textureArray = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_ARRAY;
    $SwitchMap$ly$img$android$opengl$textures$GlVirtualMipMapTexture$VirtualTextureType[textureArray.ordinal()] = 2;
    GlVirtualMipMapTexture.VirtualTextureType nativeMipMap = GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP;
    $SwitchMap$ly$img$android$opengl$textures$GlVirtualMipMapTexture$VirtualTextureType[nativeMipMap.ordinal()] = 3;
    $SwitchMap$ly$img$android$opengl$textures$GlVirtualMipMapTexture$VirtualTextureType$ =
        new int[GlVirtualMipMapTexture.VirtualTextureType.values().length];
    $SwitchMap$ly$img$android$opengl$textures$GlVirtualMipMapTexture$VirtualTextureType$[textureChoice.ordinal()] = 1;
    $SwitchMap$ly$img$android$opengl$textures$GlVirtualMipMapTexture$VirtualTextureType$[textureArray.ordinal()] = 2;
    $SwitchMap$ly$img$android$opengl$textures$GlVirtualMipMapTexture$VirtualTextureType$[nativeMipMap.ordinal()] = 3;
  }

}
