/*
 * Holds an id, name, age and raw map, filled through a nested builder whose setters write straight
 * into one pre-made instance and return the builder so the calls can chain.
 */
package com.evvorix.mikamanager;

import java.util.Map;

public class MyBuilderDemo {
    private String id;
    private String name;
    private int age;
    private Map myMap;

    public static class Builder {
        private MyBuilderDemo target = new MyBuilderDemo();
        public Builder() {
        }
        public Builder setId(String id) {
            target.id = id;
            return this;
        }
        public Builder setName(String name) {
            target.name = name;
            return this;
        }
        public Builder setAge(int age) {
            target.age = age;
            return this;
        }
        public Builder setMyMap(Map myMap) {
            target.myMap = myMap;
            return this;
        }
        /**
         * Returns that same instance rather than a copy, so setter calls made on this builder
         * afterwards still change the object already returned.
         */
        public MyBuilderDemo build() {
            return target;
        }
    }

    @Override
    public String toString() {
        return "MyBuilderDemo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", myMap=" + myMap +
                '}';
    }
}
