/*
 * Splits a string at whitespace, quotes, '=', '<' and '>', returning each delimiter as its own
 * token.
 */
package layout.routing;

import java.util.StringTokenizer;

class ValueTokenizer extends StringTokenizer
{
    public ValueTokenizer(final String value) {
        super(value, "\t\n\r\f\"=<> ", true);
    }
}
