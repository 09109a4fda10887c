// Stand-in for MobTools' JSON helper, which no registry serves; the push plug-in only makes one.
package com.mob.tools.utils;

public class Hashon
{
}
