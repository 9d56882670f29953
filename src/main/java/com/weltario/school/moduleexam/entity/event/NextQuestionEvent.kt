/*
 * Declares an empty event class whose instances carry no fields, only their type.
 */
package com.weltario.school.moduleexam.entity.event

class NextQuestionEvent
