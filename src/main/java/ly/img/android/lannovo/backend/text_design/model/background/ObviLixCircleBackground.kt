/*
 * Supplies the particle background with ten circle drawables, so every particle it draws is one of
 * these circle images, picked at random.
 */
package ly.img.android.lannovo.backend.text_design.model.background

import com.minonia.pcloud.android.syncdrive.R

import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * Scale 0.06 gives a half-width of 60 units in the 1000-unit placement square, so each particle
 * frame spans about 12% of the render width; the particle count stays at its default of 50.
 */
class ObviLixCircleBackground : ObviLixParticlesBackground(
    listOf(
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_01),
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_02),
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_03),
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_04),
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_05),
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_06),
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_07),
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_08),
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_09),
        ImageSource.create(R.drawable.imgly_text_design_particle_circle_10)
    ),
    scale = 0.06F
)
