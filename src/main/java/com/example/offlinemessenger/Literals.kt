package com.example.offlinemessenger

// The pager's pages in order: 0 the name screen or the chat, 1 the people, 2 to 10 the tutorial.
const val LITERAL_1178 = 0
const val LITERAL_1179 = 1
const val LITERAL_1180 = 2
const val LITERAL_1181 = 3
const val LITERAL_1182 = 4
const val LITERAL_1183 = 5
const val LITERAL_1184 = 6
const val LITERAL_1185 = 7
const val LITERAL_1186 = 8
const val LITERAL_1187 = 9
const val LITERAL_1188 = 10

// The People page's text before a name is set.
const val LITERAL_1251 = "Set your name first to see who is connected"
