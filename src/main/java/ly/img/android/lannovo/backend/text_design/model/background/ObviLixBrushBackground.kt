/*
 * Supplies the particle background with ten brush drawables, so every particle it draws is one of
 * these brush images, picked at random.
 */
package ly.img.android.lannovo.backend.text_design.model.background

import com.minonia.pcloud.android.syncdrive.R

import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * Scale 0.06 gives a half-width of 60 units in the 1000-unit placement square, so each particle
 * frame spans about 12% of the render width; the particle count stays at its default of 50.
 */
class ObviLixBrushBackground : ObviLixParticlesBackground(
    listOf(
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_01),
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_02),
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_03),
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_04),
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_05),
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_06),
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_07),
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_08),
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_09),
        ImageSource.create(R.drawable.imgly_text_design_particle_brush_10)
    ),
    scale = 0.06F
)
