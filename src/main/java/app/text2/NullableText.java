/*
 * Holds a kind flag. The array constructor sets kind 1, whose toString returns null, while kind 0
 * falls back to Object.toString.
 */
package app.text2;

public final class NullableText {
    public final int kind;

    public NullableText() { this.kind = 0; }

    public NullableText(Object[] args) { this.kind = 1; }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return null;
        }

        return super.toString();
    }
}
