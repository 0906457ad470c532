package util;

/**
 * Escapes text for a JavaScript string literal, such as an argument of a "javascript:" call.
 */
public class JsEscapeUtil {

    /** escapeSingleQuote: also escape ', for literals in single quotes. Null gives "". */
    public static String escape(String text, boolean escapeSingleQuote) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '"': out.append("\\\""); break;
                case '/': out.append("\\/"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\'':
                    out.append(escapeSingleQuote ? "\\'" : "'");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }
}
