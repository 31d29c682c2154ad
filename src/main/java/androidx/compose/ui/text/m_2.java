package androidx.compose.ui.text;

/**
 * Entry of the list of vCard properties that the contact encoder skipped; one is added per
 * skipped property, so the list's size is the number of properties left out.
 */
public final class m_2 {

    public m_2() {
    }
}
