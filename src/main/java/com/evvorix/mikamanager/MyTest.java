/*
 * Builds a demo object with only age and id set and prints it, leaving name and map null.
 */
package com.evvorix.mikamanager;

public class MyTest {
    public void testBuilder() {
        MyBuilderDemo.Builder builder = new MyBuilderDemo.Builder()
                .setAge(0)
                .setId("1111");

        MyBuilderDemo myBuilderDemo = builder.build();
        System.out.println(myBuilderDemo);
    }
}
