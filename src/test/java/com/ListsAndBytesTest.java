/*
 * Exercises small utilities with plain JUnit. An array-backed list must grow past a one-slot
 * array, insert and remove by index, and report bad indexes. Its shared empty instance must refuse
 * additions, a byte window must read and copy only inside its bounds, and a string builder must
 * list fields after the object's class name.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;

/**
 * Lists and bytes: ArrayBackedList, ByteArraySlice and ToStringBuilder.
 */
public class ListsAndBytesTest {

    @Test
    public void arrayBackedListGrowsInsertsAndRemoves() {
        // Starting from a one-slot array with size 0 forces the list to grow on the second add.
        ArrayBackedList<String> list = new ArrayBackedList<>(new String[1], 0);
        list.add("a");
        list.add("c");
        list.add(1, "b");
        // Trace: [a], then [a, c], then b inserted at 1 gives [a, b, c], then z at 0 gives [z, a,
        // b, c].
        list.add(0, "z");
        assertEquals(Arrays.asList("z", "a", "b", "c"), list);
        assertEquals("z", list.remove(0));
        // set returns the replaced value: after z is removed the list is [a, b, c], so index 2
        // held c.
        assertEquals("c", list.set(2, "d"));
        assertEquals(Arrays.asList("a", "b", "d"), list);
        IndexOutOfBoundsException error = assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
        assertEquals("Index:3, Size:3", error.getMessage());
        // Index 5 is past size 3, so the insertion is rejected.
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(5, "x"));
    }

    @Test
    public void emptyListIsFrozen() {
        assertEquals(0, ArrayBackedList.EMPTY.size());
        assertThrows(UnsupportedOperationException.class, () -> ArrayBackedList.EMPTY.add("x"));
        assertThrows(UnsupportedOperationException.class, () -> ArrayBackedList.EMPTY.add(0, "x"));
        // The refused adds leave the size at 0.
        assertEquals(0, ArrayBackedList.EMPTY.size());
    }

    @Test
    public void byteArraySliceReadsItsWindowWithinBounds() {
        byte[] bytes = {0, 1, 2, 3, 4, 5, 6, 7};
        // The window starts at offset 4 with length 3, covering bytes 4, 5 and 6, so byteAt(2)
        // reads bytes[6].
        ByteArraySlice slice = new ByteArraySlice(bytes, 4, 3);
        assertEquals(6, slice.byteAt(2));
        byte[] target = new byte[2];
        // Copies two bytes from window index 1 (bytes[5]) into target index 0, giving 5 and 6.
        slice.copyTo(target, 1, 0, 2);
        assertEquals("[5, 6]", Arrays.toString(target));
        assertThrows(IndexOutOfBoundsException.class, () -> slice.byteAt(3));
        assertThrows(IndexOutOfBoundsException.class, () -> slice.byteAt(-1));
        // Offset 6 plus length 3 is 9, past the array's 8 bytes.
        assertThrows(IndexOutOfBoundsException.class, () -> new ByteArraySlice(bytes, 6, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> new ByteArraySlice(bytes, -1, 2));
    }

    @Test
    public void toStringBuilderListsFieldsInOrder() {
        // The prefix is the simple class name of the argument, so 5 shows as Integer; a null field
        // value prints as null.
        assertEquals("Integer{x=1, y=null}", new ToStringBuilder(5).addField("x", 1).addField("y", null).toString());
        assertEquals("String{}", new ToStringBuilder("s").toString());
        assertThrows(NullPointerException.class, () -> new ToStringBuilder(null));
    }
}
