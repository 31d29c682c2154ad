/*
 * Supplies the particle background with ten triangle drawables, so every particle it draws is one
 * of these triangle images, picked at random.
 */
package ly.img.android.lannovo.backend.text_design.model.background

import com.minonia.pcloud.android.syncdrive.R

import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * No scale is passed, so the default of 0.04 applies: a half-width of 40 units out of 1000, giving
 * frames about 8% of the render width, smaller than the brush and circle sets.
 */
class ObviLixTriangleBackground : ObviLixParticlesBackground(
    listOf(
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_01),
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_02),
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_03),
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_04),
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_05),
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_06),
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_07),
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_08),
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_09),
        ImageSource.create(R.drawable.imgly_text_design_particle_triangle_10)
    )
)
