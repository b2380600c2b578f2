/*
 * Enumeration of coroutine start modes, with no behavior of its own.
 */
package coroutines;

public enum CoroutineStart {
	DEFAULT,
	
	LAZY,
	
	ATOMIC,
	
	UNDISPATCHED
}
