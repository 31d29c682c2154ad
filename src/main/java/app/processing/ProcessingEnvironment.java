package app.processing;

import dagger.spi.shaded.androidx.room.compiler.processing.m_2;

final class ProcessingEnvironment {
    static final m_2 environment;

    static {
        // Built once, when the class is first loaded, and shared by every caller afterwards.
        m_2.a_2 builder = new m_2.a_2();
        builder.b();
        environment = builder.a();
    }
}
