package com.didi.sdk.tools.imageloader.display

/*
 * The task each ImageLoader.display form posts to the main thread: one action, putting the
 * request into the view, under one name per form.
 */
typealias DisplayTask1 = IntoViewAction22
typealias DisplayTask2 = IntoViewAction22
typealias DisplayTask3 = IntoViewAction22
typealias DisplayTask4 = IntoViewAction22
typealias DisplayTask5 = IntoViewAction22
typealias DisplayTask6 = IntoViewAction22
typealias DisplayTask7 = IntoViewAction22
typealias DisplayTask8 = IntoViewAction22
typealias DisplayTask9 = IntoViewAction22
typealias DisplayTask10 = IntoViewAction22
typealias DisplayTask11 = IntoViewAction22
typealias DisplayTask12 = IntoViewAction22
typealias DisplayTask13 = IntoViewAction22
typealias DisplayTask14 = IntoViewAction22
typealias DisplayTask15 = IntoViewAction22
typealias DisplayTask16 = IntoViewAction22
typealias DisplayTask17 = IntoViewAction22
typealias DisplayTask18 = IntoViewAction22
typealias DisplayTask19 = IntoViewAction22
typealias DisplayTask20 = IntoViewAction22
typealias DisplayTask21 = IntoViewAction22
