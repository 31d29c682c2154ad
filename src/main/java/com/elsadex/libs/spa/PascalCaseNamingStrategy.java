/*
 * Gson field-naming strategy that capitalises the first letter of six known log field names, so
 * lineNumber is written and read as LineNumber. Any other field, such as foo, keeps its Java name
 * unchanged. HttpLogClient uses it for both the request body and the reply.
 */
package com.elsadex.libs.spa;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

final class PascalCaseNamingStrategy implements FieldNamingStrategy {
    @Override
    public final String translateName(Field f) {
        String name;

        switch (f.getName()) {
            case "fileName":
                name = "FileName";
                break;
            case "columnNumber":
                name = "ColumnNumber";
                break;
            case "lineNumber":
                name = "LineNumber";
                break;
            case "message":
                name = "Message";
                break;
            case "errorLevel":
                name = "ErrorLevel";
                break;
            case "stackTrace":
                name = "StackTrace";
                break;
            default:
                name = f.getName();
        }
        return name;
    }
}
