/*
 * Turns the JsonLexer's tokens into nested Map and List containers, made by a caller-supplied
 * factory, with a pushdown state machine. Two stacks move in step, innermost on top: statusStack
 * holds the state of each open container or pending key, and valueStack holds that container or
 * key. The lexer, the current token and the state are instance fields that each parse call resets,
 * so one instance must not parse two inputs at once. A top-level value is returned only when end
 * of input follows it; every other token sequence ends in ParseException.
 */
package app.json2;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import org.json.simple.parser.ParseException;

/**
 * Parse JSON text into java object from the input source.
 */
public final class SimpleJsonParser {
	// Parser states
	private static final int IN_ERROR = -1;
	private static final int IN_INIT = 0;
	private static final int IN_FINISHED_VALUE = 1;
	private static final int IN_OBJECT = 2;
	private static final int IN_ARRAY = 3;
	private static final int IN_PAIR_VALUE = 4;

	// Token types produced by the lexer
	private static final int TokenTypeEof = -1;
	private static final int TokenTypeValue = 0;
	private static final int TokenTypeBegObject = 1;
	private static final int TokenTypeRightBraket = 2;
	private static final int TokenTypeBegArray = 3;
	private static final int TokenTypeRightSquare = 4;
	private static final int TokenTypeComma = 5;
	private static final int TokenTypeColon = 6;

	private JsonLexer lexer = new JsonLexer();
	
	public SimpleJsonParser() {
	}

	/**
	 * Parse JSON text into java object from a Reader. Use a JsonContainerFactory to 
	 * customize the container type.
	 * 
	 * @param containerFactory
	 *            Use this factory to create your own JSON object and JSON array containers.
	 * 
	 * @throws ParseException
	 *             on syntax errors.
	 * @throws IOException
	 *             if reading the input fails.
	 */
	public Object parse(final Reader in, final JsonContainerFactory containerFactory) throws IOException, ParseException {
		Reader reader = in;
		lexer.reset(reader);
		// Leftovers from an earlier parse would otherwise drive the first switch.
		token = null;
		state = IN_INIT;

		java.util.LinkedList statusStack = new java.util.LinkedList();
		java.util.LinkedList valueStack = new java.util.LinkedList();

		try {
			do {
				token = lexer.nextToken();
				// A null token from the lexer becomes an EOF token, so the EOF checks below see
				// it.
				if (token == null) {
					token = new JsonToken(TokenTypeEof, null);
				}

				switch (state) {
				case IN_INIT:
					switch (token.type) {
					case TokenTypeValue:
						state = IN_FINISHED_VALUE;
						// The scalar is kept on the stack so IN_FINISHED_VALUE can return it once
						// EOF arrives.
						statusStack.addFirst(new Integer(state));
						valueStack.addFirst(token.value);
						break;
					case TokenTypeBegObject:
						state = IN_OBJECT;
						statusStack.addFirst(new Integer(state));
						valueStack.addFirst(containerFactory.createObject());
						break;
					case TokenTypeBegArray:
						state = IN_ARRAY;
						statusStack.addFirst(new Integer(state));
						valueStack.addFirst(containerFactory.createList());
						break;
					default:
						state = IN_ERROR;
					}
					break;

				case IN_FINISHED_VALUE:
					// Only EOF may follow the complete top-level value; for example, in the input
					// 1 2 the second token throws here.
					if (token.type == TokenTypeEof)
						return valueStack.removeFirst();
					else
						throw new ParseException(getPosition(),
								1, token);

				case IN_OBJECT:
					switch (token.type) {
					case TokenTypeComma:
						break;
					case TokenTypeValue:
						Object unescaped = token.value;
						// Only a string can be a key. It goes above its object, and IN_PAIR_VALUE
						// waits for its value.
						if (unescaped instanceof String) {
							valueStack.addFirst((String)unescaped);
							state = IN_PAIR_VALUE;
							statusStack.addFirst(new Integer(state));
						} else
							state = IN_ERROR;
						break;
					case TokenTypeRightBraket:
						// A size above one means this object is nested, so it is popped and the
						// parent's state resumes. At top level it stays on the stack as the
						// result.
						if (valueStack.size() > 1) {
							statusStack.removeFirst();
							valueStack.removeFirst();
							state = peekStack(statusStack);
						} else {
							state = IN_FINISHED_VALUE;
						}
						break;
					default:
						state = IN_ERROR;
					}
					break;
				// The colon is skipped. The first value-like token then consumes the pending key
				// and state beneath it.
				case IN_PAIR_VALUE: {
					/*
					 * first token after colon
					 */
					switch (token.type) {
					case TokenTypeColon:
						break;
					case TokenTypeBegArray:
						statusStack.removeFirst();
						// After the key is popped, the Map under it is the parent that receives
						// the new array under that key.
						String key = (String) valueStack.removeFirst();
						Map parent = (Map) valueStack.getFirst();
						List newArray = containerFactory.createList();
						parent.put(key, newArray);
						state = IN_ARRAY;
						statusStack.addFirst(new Integer(state));
						valueStack.addFirst(newArray);
						break;
					case TokenTypeBegObject:
						statusStack.removeFirst();
						key = (String) valueStack.removeFirst();
						parent = (Map) valueStack.getFirst();
						Map newObject = containerFactory.createObject();
						parent.put(key, newObject);
						state = IN_OBJECT;
						statusStack.addFirst(new Integer(state));
						valueStack.addFirst(newObject);
						break;
					case TokenTypeValue:
						statusStack.removeFirst();
						key = (String) valueStack.removeFirst();
						parent = (Map) valueStack.getFirst();
						parent.put(key, token.value);
						// With the pending key gone, the enclosing object's state is back on top,
						// so parsing continues inside that object.
						state = peekStack(statusStack);
						break;
					default:
						state = IN_ERROR;
					}
					break;
				}
				case IN_ARRAY:
					switch (token.type) {
					case TokenTypeComma:
						break;
					case TokenTypeBegObject:
						List val = (List) valueStack.getFirst();
						Map newObject = containerFactory.createObject();
						val.add(newObject);
						state = IN_OBJECT;
						statusStack.addFirst(new Integer(state));
						valueStack.addFirst(newObject);
						break;
					case TokenTypeValue:
						val = (List) valueStack.getFirst();
						// Scalars are appended in place, and the array stays the current
						// container.
						val.add(token.value);
						break;
					case TokenTypeRightSquare:
						// Tracing {"a":[1]}: at this ] the stack holds the map and the list, so
						// the list is popped and IN_OBJECT resumes. The following } leaves only
						// the map, which EOF returns.
						if (valueStack.size() > 1) {
							statusStack.removeFirst();
							valueStack.removeFirst();
							state = peekStack(statusStack);
						} else {
							state = IN_FINISHED_VALUE;
						}
						break;
					case TokenTypeBegArray:
						val = (List) valueStack.getFirst();
						List newArray = containerFactory.createList();
						val.add(newArray);
						state = IN_ARRAY;
						statusStack.addFirst(new Integer(state));
						valueStack.addFirst(newArray);
						break;
					default:
						state = IN_ERROR;
					}// inner switch
					break;

				case IN_ERROR:
					throw new ParseException(getPosition(),
							1, token);
				}// switch
				// An error state set by any inner switch is reported here, with the lexer's
				// position and the offending token.
				if (state == IN_ERROR) {
					throw new ParseException(getPosition(),
							1, token);
				}
			} while (token.type != TokenTypeEof);
		} catch (java.io.IOException ie) {
			throw ie;
		}

		// On EOF every state either returns or throws, so the loop never falls through to this
		// throw.
		throw new ParseException(getPosition(), 1, token);
	}
	
	private int peekStack(java.util.LinkedList statusStack) {
		// An empty stack yields IN_ERROR, which the check after the switch turns into
		// ParseException.
		if (statusStack.size() == 0)
			return IN_ERROR;
        return ((Integer)statusStack.getFirst()).intValue();
    }
	
	/**
	 * Returns the input stream position of the current token
	 */
	public int getPosition() {
		return lexer.getPosition();
	}

	private JsonToken token = null;
	private int state = IN_INIT;
}
