/*
 * Event wrapper that carries one mutable PaperType value.
 */
package com.weltario.school.entity.event

class ExamTabEvent(var type: PaperType)
