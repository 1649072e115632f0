/*
 * Holds a scale's degree string, two names and a category; toString prints all four.
 */
package com.quaberen.data

class ScaleType(val degreeStr: String,val name:String,val chineseName:String,val category:String){

    override fun toString(): String {
        return "ScaleType(degreeStr='$degreeStr', name='$name', chineseName='$chineseName', category='$category')"
    }


}
