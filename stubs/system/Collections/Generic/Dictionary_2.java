// Stand-in for the .NET runtime library that the converted classes were built against:
// System.Collections.Generic.Dictionary, over a java.util.HashMap.
package system.Collections.Generic;

import system.Type;
import system.ValueTypeRefWrapper;

public class Dictionary_2
{
    private final java.util.HashMap<Object, Object> _htEntries;

    public Dictionary_2(int iCapacity, Type type)
    {
        _htEntries = new java.util.HashMap<>(iCapacity);
    }

    public void Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(Object oKey, Object oValue)
    {
        if(_htEntries.containsKey(oKey))
            throw new IllegalArgumentException("An item with the same key has already been added: " + oKey);
        _htEntries.put(oKey, oValue);
    }

    // Says whether the key is there, and if it is, writes its value through the wrapper.
    public boolean TryGetValue(Object oKey, ValueTypeRefWrapper refValue)
    {
        if(!_htEntries.containsKey(oKey))
            return false;
        refValue.SetValue(_htEntries.get(oKey));
        return true;
    }
}
