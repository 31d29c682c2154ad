package wbxml;

final class TagValue {

    TagValue(int token, byte code) {
        this.token = token;
        this.code = code;
    }

    final int token;

    final byte code;
}
