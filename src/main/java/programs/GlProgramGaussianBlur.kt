package programs

/** The focus blur of the gaussian mode: the whole image blurred with the same radius. */
class GlProgramGaussianBlur : GlProgramVirtualBlur("    return u_radius;")
