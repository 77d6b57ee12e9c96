// Stand-in for a library's stack frame type.
package coroutines;

public interface StackFrame {
}
