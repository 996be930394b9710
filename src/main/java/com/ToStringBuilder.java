/*
 * Builds a debug string of the form SimpleName{a=1, b=x}. addField stores preformatted name=value
 * entries in call order and returns this, so calls can be chained. toString joins the entries
 * after the instance's simple class name.
 */
package com;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;
import java.util.List;

public final class ToStringBuilder {
    public final List<String> fields;
    public final Object instance;

    public ToStringBuilder(Object object) {
        Validation.checkNotNull(object);
        this.instance = object;
        this.fields = new ArrayList<String>();
    }

    @RecentlyNonNull
    public ToStringBuilder addField(@RecentlyNonNull String name, Object value) {
        List<String> list = this.fields;
        Validation.checkNotNull(name);
        // A null value is printed as "null".
        String valueString = String.valueOf(value);
        int nameLength = name.length();
        int valueLength = valueString.length();
        // The capacity fits exactly: name, "=", value. For example, "id" and 42 give the five
        // characters "id=42".
        list.add(new StringBuilder(nameLength + 1 + valueLength).append(name).append("=").append(valueString).toString());
        return this;
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        // 100 is only the starting capacity; a longer result grows the builder.
        StringBuilder stringBuilder = new StringBuilder(100);
        stringBuilder.append(this.instance.getClass().getSimpleName());
        stringBuilder.append('{');
        int size = this.fields.size();
        for (int i = 0; i < size; ++i) {
            stringBuilder.append(this.fields.get(i));
            // No separator follows the last entry, so two fields give A{x=1, y=2} and no fields
            // give A{}.
            if (i >= size - 1) continue;
            stringBuilder.append(", ");
        }
        return stringBuilder.append('}').toString();
    }
}
