// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Collections.IEnumerator.
package system.Collections;

public interface IEnumerator
{
    boolean MoveNext();

    Object get_Current();
}
