/*
 * Declares an abstract class with no members of its own; it extends aa.q_2.
 */
package qa;

import aa.q_2;

public abstract class d_2 extends q_2 {
}
