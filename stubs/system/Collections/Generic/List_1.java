// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Collections.Generic.List, over a java.util.ArrayList.
package system.Collections.Generic;

import system.Type;

public class List_1 implements java.io.Serializable
{
    private final java.util.ArrayList<Object> _aItems = new java.util.ArrayList<>();

    public List_1(Type type)
    {
    }

    public void Add$V$List_1$LSystem_Object$$$T$$(Object oItem)
    {
        _aItems.add(oItem);
    }

    public boolean Contains$Z$List_1$LSystem_Object$$$T$$(Object oItem)
    {
        return _aItems.contains(oItem);
    }
}
